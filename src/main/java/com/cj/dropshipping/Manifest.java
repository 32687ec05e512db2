/*
 * Holds custom permission names as compile-time string constants in a nested class, so other code
 * can refer to them as Manifest.permission.NAME instead of repeating literals.
 */
package com.cj.dropshipping;

public final class Manifest {
  public static final class permission {
    /**
     * These literals are inlined into any class that uses them, so changing one means recompiling
     * those classes too.
     */
    public static final String MIPUSH_RECEIVE="com.cj.dropshipping.permission.MIPUSH_RECEIVE";

    /**
     * <p> 个推相关权限 </p>
     * 该个推通道自定义权限
     */
    public static final String dropshipping="getui.permission.GetuiService.com.cj.dropshipping";

    /**
     * This name and the ones below all start with the app's package name, which keeps them
     * distinct from other apps' permissions.
     */
    public static final String PROCESS_PUSH_MSG="com.cj.dropshipping.permission.PROCESS_PUSH_MSG";

    public static final String PUSH_PROVIDER="com.cj.dropshipping.permission.PUSH_PROVIDER";

    public static final String PUSH_WRITE_PROVIDER="com.cj.dropshipping.permission.PUSH_WRITE_PROVIDER";
  }
}
