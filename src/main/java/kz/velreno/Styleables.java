package kz.velreno;

/**
 * The attribute arrays that the UI kit's custom views read by index. Each is the styleable of
 * res/values/attrs_uikit.xml, where the attributes are declared in the order that the indices read
 * (SearchBar's is AppSearchBar, since the material library declares a SearchBar of its own).
 */
public final class Styleables {
    public static final int[] Button = R.styleable.Button;
    public static final int[] CircleButton = R.styleable.CircleButton;
    public static final int[] CircleTextView = R.styleable.CircleTextView;
    public static final int[] CustomAppBar = R.styleable.CustomAppBar;
    public static final int[] CustomViewPager = R.styleable.CustomViewPager;
    public static final int[] GridRepeater = R.styleable.GridRepeater;
    public static final int[] GridRowLayout = R.styleable.GridRowLayout;
    public static final int[] LoginInputWidget = R.styleable.LoginInputWidget;
    public static final int[] OldIconButton = R.styleable.OldIconButton;
    public static final int[] Repeater = R.styleable.Repeater;
    public static final int[] SearchBar = R.styleable.AppSearchBar;
    public static final int[] ShapeLayout = R.styleable.ShapeLayout;
    public static final int[] SliderRepeater = R.styleable.SliderRepeater;
    public static final int[] TimestampedRepeater = R.styleable.TimestampedRepeater;
    public static final int[] UiList = R.styleable.UiList;
    public static final int[] VehicleRegNumber = R.styleable.VehicleRegNumber;

    private Styleables() {
    }
}
