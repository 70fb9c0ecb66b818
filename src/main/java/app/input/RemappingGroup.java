/*
 * Abstract remapping group pairing a list of source ids with a list of target ids. The create
 * factory passes both lists to a RemappingGroupImpl value object.
 */
package app.input;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.List;

/** Class specifying the remapping group. */
@KeepForSdk
public abstract class RemappingGroup {

  @NonNull
  @KeepForSdk
  public static RemappingGroup create(@NonNull List<Integer> srcIds, @NonNull List<Integer> dstIds) {
    // The lists are forwarded as given. Nothing here checks that the lists are the same length or
    // free of duplicates.
    return new RemappingGroupImpl(srcIds, dstIds);
  }

  @NonNull
  @KeepForSdk
  public abstract List<Integer> getSourceIds();

  @NonNull
  @KeepForSdk
  public abstract List<Integer> getTargetIds();
}
