package itc.creciendo.design;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Each call loads the font file from assets again, with no cache, so callers that reuse a font
 * should keep the returned Typeface.
 */
public class Typefaces {

    /**
     * Obtiene la tipografia Roboto Medium
     * @param myContext
     * @return
     */
    public static Typeface getRoboto_Medium(Context myContext) {
        // The file path is relative to the assets folder; a missing file makes createFromAsset
        // throw.
        return Typeface.createFromAsset(myContext.getAssets(),
                "fonts/Roboto-Medium.ttf");
    }

    /**
     * Obtiene la tipografia Roboto Bold
     * @param myContext
     * @return
     */
    public static Typeface getRoboto_Bold(Context myContext) {
        return Typeface.createFromAsset(myContext.getAssets(),
                "fonts/Roboto-Bold.ttf");
    }

    /**
     * Obtiene la tipografia Roboto Thin
     * @param myContext
     * @return
     */
    public static Typeface getRoboto_Thin(Context myContext) {
        return Typeface.createFromAsset(myContext.getAssets(),
                "fonts/Roboto-Thin.ttf");
    }

    /**
     * Obtiene la tipografia I Hate Comic Sans
     * @param myContext
     * @return
     */
    public static Typeface getIHateComicSans(Context myContext) {
        return Typeface.createFromAsset(myContext.getAssets(),
                "fonts/IHateComicSans.ttf");
    }

    /**
     * Obtiene la tipografia Tondu Beta
     * @param myContext
     * @return
     */
    public static Typeface getTondu_Beta(Context myContext) {
        return Typeface.createFromAsset(myContext.getAssets(),
                "fonts/Tondu_Beta.ttf");
    }

}
