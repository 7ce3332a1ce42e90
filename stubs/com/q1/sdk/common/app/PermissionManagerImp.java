package com.q1.sdk.common.app;

import java.util.List;

/** Stand-in for the Q1 SDK's permission manager: only its callback type. */
public class PermissionManagerImp {
    public interface PermissionCallback {
        void onPermissionsGranted(List<String> granted);

        void onPermissionsDenied(List<String> denied);

        void onPermissionsPermanentlyDenied(List<String> denied);
    }
}
