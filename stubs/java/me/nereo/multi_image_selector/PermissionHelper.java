// Stand-in for the camera permission hook of the customised MultiImageSelector the app was built with (no
// published counterpart; the names are chosen here): the host says whether the camera may be used.
package me.nereo.multi_image_selector;

public class PermissionHelper {
    private static CameraPermissionChecker checker;

    public interface CameraPermissionChecker {
        /** True when the camera permission is granted; the host may ask for it and answer false. */
        boolean hasCameraPermission();
    }

    public static void setCameraPermissionChecker(CameraPermissionChecker permissionChecker) {
        checker = permissionChecker;
    }

    static boolean canUseCamera() {
        return checker == null || checker.hasCameraPermission();
    }
}
