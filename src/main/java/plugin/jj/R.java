package plugin.jj;

public final class R
{
  private R() {}

  public static final class drawable
  {
    private drawable() {}

    public static final int ic_launcher = 2131231040;
  }

  public static final class string
  {
    private string() {}

    public static final int app_name = 2131886182;
  }

  public static final class style
  {
    private style() {}

    public static final int AppBaseTheme = 2131951635;

    public static final int AppTheme = 2131951636;
  }
}
