/*
 * Holds typed references to the story list screen: the list RecyclerView, a progress bar, a
 * floating button, an empty-state layout, a connection message and a card. StoryListBinding fills
 * them once in its constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class StoryListBaseBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvGoWa;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final LinearLayout llNoStatus;

  @NonNull
  public final ProgressBar progressNewStory;

  @NonNull
  public final RecyclerView rvNewImagesVideos;

  @NonNull
  public final TextView tvConnectionProb;

  protected StoryListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvGoWa, FloatingActionButton fab, LinearLayout llNoStatus,
      ProgressBar progressNewStory, RecyclerView rvNewImagesVideos, TextView tvConnectionProb) {
    // ViewDataBinding uses the local field count to size listeners for observable fields, and
    // StoryListBinding passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cvGoWa = cvGoWa;
    this.fab = fab;
    this.llNoStatus = llNoStatus;
    this.progressNewStory = progressNewStory;
    this.rvNewImagesVideos = rvNewImagesVideos;
    this.tvConnectionProb = tvConnectionProb;
  }
}
