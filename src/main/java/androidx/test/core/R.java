package androidx.test.core;

public final class R {

  private R() {
  }

  /** Style-related declarations. */
  public static final class style {
    public static int WhiteBackgroundDialogTheme = 0x7f120331;
    public static int WhiteBackgroundTheme = 0x7f120332;

    private style() {
    }
  }
}
