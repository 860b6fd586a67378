/* Stand-in for MaterialShowcaseView's ShowcaseConfig: settings a MaterialShowcaseSequence gives each item. */
package uk.co.deanwild.materialshowcaseview;

/**
 * Holds only the delay, whereas the library's ShowcaseConfig also carries colours, shape and fade
 * duration.
 */
public class ShowcaseConfig {
    private long delay = 0;

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public long getDelay() {
        return delay;
    }
}
