/*
 * Stand-in for the Android support library's Fragment, which no registry here serves: it hands
 * on to the framework's own android.app.Fragment.
 */
package android.support.v4.app;

/**
 * Unlike the support library's Fragment, this one is an android.app.Fragment.
 */
public class Fragment extends android.app.Fragment {
}
