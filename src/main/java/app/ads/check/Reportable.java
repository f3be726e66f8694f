package app.ads.check;

/**
 * One section of the ad config report.
 */
public interface Reportable {

    String buildReport();
}
