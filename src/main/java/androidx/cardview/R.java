package androidx.cardview;

public final class R {

  private R() {}

  public static final class attr {

    public static final int cardBackgroundColor = 0x7f030089;

    public static final int cardCornerRadius = 0x7f03008a;

    public static final int cardElevation = 0x7f03008b;

    public static final int cardMaxElevation = 0x7f03008d;

    public static final int cardPreventCornerOverlap = 0x7f03008e;

    public static final int cardUseCompatPadding = 0x7f03008f;

    public static final int cardViewStyle = 0x7f030090;

    public static final int contentPadding = 0x7f030117;

    public static final int contentPaddingBottom = 0x7f030118;

    public static final int contentPaddingLeft = 0x7f03011a;

    public static final int contentPaddingRight = 0x7f03011b;

    public static final int contentPaddingTop = 0x7f03011d;

    private attr() {}
  }

  public static final class color {

    public static final int cardview_dark_background = 0x7f05003e;

    public static final int cardview_light_background = 0x7f05003f;

    public static final int cardview_shadow_end_color = 0x7f050040;

    public static final int cardview_shadow_start_color = 0x7f050041;

    private color() {}
  }

  public static final class dimen {

    public static final int cardview_compat_inset_shadow = 0x7f060059;

    public static final int cardview_default_elevation = 0x7f06005a;

    public static final int cardview_default_radius = 0x7f06005b;

    private dimen() {}
  }

  public static final class style {

    public static final int Base_CardView = 0x7f110011;

    public static final int CardView = 0x7f110115;

    public static final int CardView_Dark = 0x7f110116;

    public static final int CardView_Light = 0x7f110117;

    private style() {}
  }

  public static final class styleable {

    /** Attributes that can be used with a CardView.
       <p>Includes the following attributes:</p>
       <table>
       <colgroup align="left" />
       <colgroup align="left" />
       <tr><th>Attribute</th><th>Description</th></tr>
       <tr><td><code>{@link #CardView_android_minWidth android:minWidth}</code></td><td></td></tr>
       <tr><td><code>{@link #CardView_android_minHeight android:minHeight}</code></td><td></td></tr>
       <tr><td><code>{@link #CardView_cardBackgroundColor com.talbeto.crimebot:cardBackgroundColor}</code></td><td></td></tr>
       <tr><td><code>{@link #CardView_cardCornerRadius com.talbeto.crimebot:cardCornerRadius}</code></td><td></td></tr>
       <tr><td><code>{@link #CardView_cardElevation com.talbeto.crimebot:cardElevation}</code></td><td></td></tr>
       <tr><td><code>{@link #CardView_cardMaxElevation com.talbeto.crimebot:cardMaxElevation}</code></td><td></td></tr>
       <tr><td><code>{@link #CardView_cardPreventCornerOverlap com.talbeto.crimebot:cardPreventCornerOverlap}</code></td><td></td></tr>
       <tr><td><code>{@link #CardView_cardUseCompatPadding com.talbeto.crimebot:cardUseCompatPadding}</code></td><td></td></tr>
       <tr><td><code>{@link #CardView_contentPadding com.talbeto.crimebot:contentPadding}</code></td><td></td></tr>
       <tr><td><code>{@link #CardView_contentPaddingBottom com.talbeto.crimebot:contentPaddingBottom}</code></td><td></td></tr>
       <tr><td><code>{@link #CardView_contentPaddingLeft com.talbeto.crimebot:contentPaddingLeft}</code></td><td></td></tr>
       <tr><td><code>{@link #CardView_contentPaddingRight com.talbeto.crimebot:contentPaddingRight}</code></td><td></td></tr>
       <tr><td><code>{@link #CardView_contentPaddingTop com.talbeto.crimebot:contentPaddingTop}</code></td><td></td></tr>
       </table>
       @see #CardView_android_minHeight
       @see #CardView_android_minWidth
       @see #CardView_cardBackgroundColor
       @see #CardView_cardCornerRadius
       @see #CardView_cardElevation
       @see #CardView_cardMaxElevation
       @see #CardView_cardPreventCornerOverlap
       @see #CardView_cardUseCompatPadding
       @see #CardView_contentPadding
       @see #CardView_contentPaddingBottom
       @see #CardView_contentPaddingLeft
       @see #CardView_contentPaddingRight
       @see #CardView_contentPaddingTop
     */
    public static final int[] CardView = {
      0x0101013f, 0x01010140, 0x7f030089, 0x7f03008a,
      0x7f03008b, 0x7f03008d, 0x7f03008e, 0x7f03008f,
      0x7f030117, 0x7f030118, 0x7f03011a, 0x7f03011b,
      0x7f03011d
    };

    /** <p>This symbol is the offset where the {@link android.R.attr#minHeight}
      attribute's value can be found in the {@link #CardView} array.
      */
    public static final int CardView_android_minHeight = 1;

    /** <p>This symbol is the offset where the {@link android.R.attr#minWidth}
      attribute's value can be found in the {@link #CardView} array.
      */
    public static final int CardView_android_minWidth = 0;

    public static final int CardView_cardBackgroundColor = 2;

    public static final int CardView_cardCornerRadius = 3;

    public static final int CardView_cardElevation = 4;

    public static final int CardView_cardMaxElevation = 5;

    public static final int CardView_cardPreventCornerOverlap = 6;

    public static final int CardView_cardUseCompatPadding = 7;

    public static final int CardView_contentPadding = 8;

    public static final int CardView_contentPaddingBottom = 9;

    public static final int CardView_contentPaddingLeft = 10;

    public static final int CardView_contentPaddingRight = 11;

    public static final int CardView_contentPaddingTop = 12;

    private styleable() {}
  }
}
