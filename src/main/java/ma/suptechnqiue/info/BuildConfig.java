package ma.suptechnqiue.info;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  // The news server; the system property news.server points the app at another one
  public static final String SERVER = System.getProperty("news.server", "http://203.0.113.10");
}
