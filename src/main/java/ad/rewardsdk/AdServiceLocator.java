/*
 * Holds process-wide static instances of the controller and the update checker. The update checker
 * is created in the static block when this class first loads.
 */
package ad.rewardsdk;

public class AdServiceLocator {
    public static AdController controller = new AdControllerImpl();
    public static UpdateChecker updateChecker;

    public static AdController getController() {
        return controller;
    }

    public static UpdateChecker getUpdateChecker() {
        return updateChecker;
    }
    
    static {
        computeSeed();
        updateChecker = new AppUpdateChecker();
    }

    public static int computeSeed() {
        return -730107118;
    }
}
