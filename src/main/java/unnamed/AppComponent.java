package unnamed;

/** Marks the app's single component object. */
public interface AppComponent {
}
