/* Stand-in for Google Play services' OnCompleteListener, which is not in this project. */
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
