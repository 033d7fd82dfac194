package unnamed;

/** Posted when the red-packet rain is over. */
public class RainFinishEvent {
}
