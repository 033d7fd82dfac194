package androidx.lifecycle.component;

/** Stand-in for an outside library's interface of an activity's lifecycle helper; the app calls none of its members. */
public interface IActivityLifecycle {
}
