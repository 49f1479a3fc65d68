package ma.suptechnqiue.info;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
