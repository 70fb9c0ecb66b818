/*
 * Immutable pair of integer lists, source ids and target ids, both required to be non-null and
 * stored without copying, so the caller's later changes to either list show through the getters.
 * Nothing checks that the two lists have the same length.
 */
package app.input;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.List;
import java.util.Objects;

/** Value implementation of remapping group. */
final class RemappingGroupImpl extends RemappingGroup {
  private final List<Integer> sourceIds;
  private final List<Integer> targetIds;

  RemappingGroupImpl(List<Integer> sourceIds, List<Integer> targetIds) {
    Objects.requireNonNull(sourceIds, "Null sourceIds");
    this.sourceIds = sourceIds;
    Objects.requireNonNull(targetIds, "Null targetIds");
    this.targetIds = targetIds;
  }

  @Override
  @NonNull
  @KeepForSdk
  public List<Integer> getSourceIds() {
    return sourceIds;
  }

  @Override
  @NonNull
  @KeepForSdk
  public List<Integer> getTargetIds() {
    return targetIds;
  }
}
