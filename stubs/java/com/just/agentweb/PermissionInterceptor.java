// Stand-in for AgentWeb (com.just.agentweb, not served by any registry): may refuse a permission a
// page or download asks for (true = refused).
package com.just.agentweb;

public interface PermissionInterceptor {
    boolean intercept(String url, String[] permissions, String action);
}
