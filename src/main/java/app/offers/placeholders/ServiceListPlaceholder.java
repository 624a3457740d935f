package app.offers.placeholders;

/**
 * Has no fields, so Gson reading into it keeps nothing.
 */
public class ServiceListPlaceholder {

    // Holds no data; always describes an empty service list.
    @Override
    public String toString() {
        return "ClassPojo [ServiceList = null]";
    }
}
