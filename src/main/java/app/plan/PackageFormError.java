package app.plan;

/**
 * Reasons a package form is rejected; each is carried by a PackageFormInvalid.
 */
public enum PackageFormError {
	BAD_PRICE,
	BAD_DURATION,
	BAD_DATA,
	BAD_SPEED,
	DURATION_TOO_LARGE,
	DATA_TOO_LARGE,
	NO_CHANGE;
}
