package timing;

/** The moment a piece of input metadata was made. */
public final class TimingSource {
  private final long createdAtMillis;

  private TimingSource(long createdAtMillis) {
    this.createdAtMillis = createdAtMillis;
  }

  /** Each call takes the current time. */
  public static TimingSource create() {
    return new TimingSource(System.currentTimeMillis());
  }
}
