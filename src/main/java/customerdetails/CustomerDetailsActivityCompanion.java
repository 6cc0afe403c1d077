package customerdetails;

/**
 * The companion object of CustomerDetailsActivity. It has no members.
 */
public final class CustomerDetailsActivityCompanion {
}
