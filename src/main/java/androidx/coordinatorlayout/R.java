package androidx.coordinatorlayout;

public final class R {
  private R() {}
  
  public static final class attr {
    public static int coordinatorLayoutStyle = 2130968967;
    
    public static int keylines = 2130969298;
    
    public static int layout_anchor = 2130969311;
    
    public static int layout_anchorGravity = 2130969312;
    
    public static int layout_behavior = 2130969313;
    
    public static int layout_dodgeInsetEdges = 2130969362;
    
    public static int layout_insetEdge = 2130969375;
    
    public static int layout_keyline = 2130969376;
    
    public static int statusBarBackground = 2130969875;
    
    private attr() {}
  }
  
  public static final class id {
    public static int bottom = 2131362120;
    
    public static int end = 2131362791;
    
    public static int left = 2131363469;
    
    public static int none = 2131363985;
    
    public static int right = 2131364453;
    
    public static int start = 2131364863;
    
    public static int top = 2131365109;
    
    private id() {}
  }
  
  public static final class style {
    public static int Widget_Support_CoordinatorLayout = 2131952806;
    
    private style() {}
  }
  
  public static final class styleable {
    public static int[] CoordinatorLayout = new int[] { 2130969298, 2130969875 };
    
    public static int CoordinatorLayout_Layout_android_layout_gravity = 0;
    
    public static int CoordinatorLayout_Layout_layout_anchor = 1;
    
    public static int CoordinatorLayout_Layout_layout_anchorGravity = 2;
    
    public static int CoordinatorLayout_Layout_layout_behavior = 3;
    
    public static int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
    
    public static int CoordinatorLayout_Layout_layout_insetEdge = 5;
    
    public static int CoordinatorLayout_Layout_layout_keyline = 6;
    
    public static int CoordinatorLayout_keylines = 0;
    
    public static int CoordinatorLayout_statusBarBackground = 1;
    
    public static int[] CoordinatorLayout_Layout = new int[] { 
        16842931, 2130969311, 2130969312, 2130969313, 2130969362, 2130969375, 2130969376 };
    
    private styleable() {}
  }
}
