/*
 * Static settings read across the game: version text, ad switch and zone, click sound path,
 * colors, one shared Random and the detected keyboard type. It also holds an integer log helper
 * and an ad launcher.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Random;

import javax.microedition.midlet.MIDlet;

public final class GameConfig {
	public static String version = "1.0.0.0";

	private static String zoneId =  "YOUR_ZONE_ID";
	public static boolean adsEnabled = true;
	public static String keyboardSoundPath = "/sounds/KeyboardKeyPressed.wav";
	public static int backgroundColor = 0xF1F3E5;
	public static int progressBarColor = 24676;
	public static Random random = new Random(); 
	public static int keyboardType = 0;
	

	/**
	 * Doubles i until it reaches n, then returns the exponent if i hit n exactly, otherwise one
	 * less, which is floor(log2 n) for n >= 1. For example, n = 8 gives 3, n = 10 reaches 16 at
	 * level 4 and gives 3, and n = 0 gives -1.
	 */
	public static int log2(int n, int largest) {
		int i = 1;
		int level = 0;
		while(i < n) {
			i <<= 1;
			level++;
		}
		if(i == n) return level;
		else return level - 1;
	}

	
	public static void showAds(MIDlet midlet){
		Hashtable paramsMap = new Hashtable();
		paramsMap.put("zoneId", zoneId);
		paramsMap.put("showAt", "mid");
		new AdService(midlet, paramsMap);
	}

	
	public static void detectKeyboardType() {
	    // Matching ignores case, and a missing property or any unlisted value gives type 0.
	    // Screens read keyboardType while laying themselves out, so this must run before they are
	    // built.
	    String softkeyboard =  System.getProperty("com.nokia.keyboard.type");

	    // Detect keyboard here
	    if (softkeyboard != null) {
	      softkeyboard = softkeyboard.toLowerCase();
	      if (softkeyboard.equals("none")) {
	        keyboardType = 1;
	      } else if (softkeyboard.equals("onekeyback")) {
	        keyboardType = 2;
	      } else {
	        keyboardType = 0;
	      }
	    } else {
	      keyboardType = 0;
	    }
	}
}
