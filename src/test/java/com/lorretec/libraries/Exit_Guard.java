package com.lorretec.libraries;

/** Runs code that ends the process (System.exit) and keeps the test host alive, telling the status asked for. */
public final class Exit_Guard {

    private Exit_Guard() {
    }

    /** The exit status the code asked for, or -1 when it did not ask to exit. */
    public static int EXIT_STATUS_OF(Runnable CODE) {
        final int[] STATUS = {-1};
        // The previous manager comes back in the finally block, even when CODE throws.
        SecurityManager BEFORE = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int EXIT_STATUS) {
                STATUS[0] = EXIT_STATUS;
                // The SecurityException leaves through CODE. The status is returned only when CODE
                // catches it.
                throw new SecurityException("the test host keeps running");
            }

            @Override
            public void checkPermission(java.security.Permission PERMISSION) {
            }
        });
        try {
            CODE.run();
        } finally {
            System.setSecurityManager(BEFORE);
        }
        return STATUS[0];
    }
}
