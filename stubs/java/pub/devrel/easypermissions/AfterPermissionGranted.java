/*
 * Stand-in for pub.devrel.easypermissions.AfterPermissionGranted (easypermissions), written from
 * this app's callers (HomeFragment, HomeActivity, OrderInfoOwnerActivity).
 */
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标在无参方法上: 该请求码的权限全部获准后, EasyPermissions.onRequestPermissionsResult 再调用它
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    /**
     * 请求码
     */
    int value();
}
