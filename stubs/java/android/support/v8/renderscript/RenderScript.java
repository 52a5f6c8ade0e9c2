// A stand-in for the RenderScript support library (android.support.v8.renderscript, shipped with the SDK's build
// tools, served by no registry): the context type that Dali's context wrapper reads when the app creates it. Dali's
// blur on this library runs only below Android 12; from 12 BlurUtil blurs with RenderEffect.
package android.support.v8.renderscript;

/**
 * Only ContextType is here; the library class also has create(Context).
 */
public class RenderScript {
    public enum ContextType { NORMAL, DEBUG, PROFILE }
}
