/*
 * Stand-in for the ad service: it shows no ad and reaches nothing outside; it only logs the
 * request it is given.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public final class AdService {
    public AdService(MIDlet midlet, Hashtable params) {
        System.out.println("AdService: ad request, zoneId=" + params.get("zoneId") + ", showAt="
                + params.get("showAt"));
    }
}
