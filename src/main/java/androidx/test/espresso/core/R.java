package androidx.test.espresso.core;

public final class R {

  private R() {
  }

  /** View id declarations. */
  public static final class id {
    public static int view_tree_lifecycle_owner = 0x7f090289;

    private id() {
    }
  }

  /** Style-related declarations. */
  public static final class style {
    public static int WhiteBackgroundDialogTheme = 0x7f120331;
    public static int WhiteBackgroundTheme = 0x7f120332;

    private style() {
    }
  }
}
