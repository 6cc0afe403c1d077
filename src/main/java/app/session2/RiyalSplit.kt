package app.session2

/** A price in halalas split into whole riyal and the halalas left over. */
sealed class RiyalSplit

/** The price is a whole number of riyal. */
class WholeRiyal(@JvmField val riyal: Int) : RiyalSplit()

/** The price leaves [remainder] halalas over [riyal] whole riyal. */
class PartialRiyal(@JvmField val riyal: Int, @JvmField val remainder: Int) : RiyalSplit()
