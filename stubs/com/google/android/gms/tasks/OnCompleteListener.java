// Stand-in for Google Play services' OnCompleteListener (Firebase's back end is not available
// here).
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
