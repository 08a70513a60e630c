// Stand-in for Google Play services' Task (Firebase's back end is not available here): only
// already-completed tasks exist (see Tasks.forResult); listeners run on the main looper.
package com.google.android.gms.tasks;

import android.app.Activity;

public abstract class Task<TResult> {
    public abstract boolean isSuccessful();

    public abstract Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener);
}
