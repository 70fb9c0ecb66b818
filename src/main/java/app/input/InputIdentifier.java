/*
 * Abstract identifier made of a version string and a long id. The create factory turns a null
 * version into an empty one before building an InputIdentifierImpl.
 */
package app.input;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;

/** Class containing metadata about InputIdentifiers. */
@KeepForSdk
public abstract class InputIdentifier {
  @NonNull
  @KeepForSdk
  public static InputIdentifier create(@Nullable String versionString, long id) {
    // Normalizing null here means identifiers from this factory always hold a non-null version,
    // which the value class relies on when calling methods on it.
    String version = versionString == null ? "" : versionString;
    return new InputIdentifierImpl(version, id);
  }

  @NonNull
  @KeepForSdk
  public abstract long getUniqueId();

  @NonNull
  @KeepForSdk
  public abstract String getVersionString();
}
