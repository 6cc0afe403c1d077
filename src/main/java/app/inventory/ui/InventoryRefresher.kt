/*
 * Rebuilds the inventory screen from freshly loaded data. Stock summaries and plan items are
 * merged into one entry list and inflated row by row into listContainer, then a one-line stock
 * summary and an optional archived section are drawn beneath it. Category rows, plan cards and the
 * summary line each repeat the same three-way stock classification inline: depleted, low or
 * normal. Active and archived plan cards lay out their time and data caps the same way, but only
 * active cards get stock rows and button listeners. If either main load returns null, nothing on
 * screen is cleared and the method returns early.
 */
package app.inventory.ui

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.dashboard.RowClickListener
import app.plan.PlansCard
import app.session2.PlanItem
import app.session2.PlanSummaryItem
import app.session2.StockLevel
import app.session2.SummaryItem
import app.util.PlanCapsFormatter
import app.util.PlanSpeedFormatter
import app.ui.ViewUtils
import com.pelmetia.tenant.R
import com.pelmetia.tenant.core.CardCategorySummary
import com.pelmetia.tenant.inventory.InventoryActivity
import com.pelmetia.tenant.ui.PillTone
import com.pelmetia.tenant.ui.StatusPillView

/**
 * Declared suspend, so it runs in a coroutine. The three loads run one after another before any
 * result is checked, so the archived list is fetched (when showArchived is set) even if the other
 * two loads then fail.
 */
internal suspend fun InventoryActivity.refresh() {
    val cards = loadStockSummaries()
    val plans = loadPlanItems()
    // A null archived result becomes an empty list, so the archived section later shows its
    // placeholder instead. With showArchived off, nothing is loaded.
    val archivedPlans =
        if (showArchived) loadArchivedPlans().orEmpty() else emptyList()
    // Both main loads must succeed. If either is null, the existing list, summary line and
    // archived section are left exactly as they were.
    if (cards == null || plans == null) {
        // Which fallback runs depends only on isReady: showResults when it is set, otherwise the
        // load-error status message.
        if (isReady) {
            showResults()
        } else {
            showStatusError(getString(R.string.card_categories_load_error))
        }
        return
    }

    ViewUtils.hideStatus(statusView)
    // Every row is rebuilt on each call, so clearing first keeps repeated refreshes from stacking
    // duplicate rows.
    listContainer.removeAllViews()

    // Entries are handled by type below. Any type other than SummaryItem, PlanSummaryItem or
    // PlanItem matches no branch of the when and is skipped without a row.
    val entries = ViewUtils.mergeEntries(plans, cards)

    // Only the merged list decides the empty view; the summary line further down is still computed
    // from cards.
    if (entries.isEmpty()) {
        emptyView.visibility = View.VISIBLE
    } else {
        emptyView.visibility = View.GONE
        entries.forEach { entry ->
            when (entry) {
                is SummaryItem -> {
                    val card = entry.summary
                    val unused = card.unusedCount
                    // A zero or negative unused count wins over the lowStock flag. Unused 0 with
                    // lowStock true gives DEPLETED; unused 3 with lowStock true gives LOW; unused
                    // 3 with lowStock false gives NORMAL.
                    val stockLevel =
                        when {
                            unused <= 0 -> StockLevel.DEPLETED
                            card.lowStock -> StockLevel.LOW
                            else -> StockLevel.NORMAL
                        }
                    val row =
                        LayoutInflater.from(this).inflate(R.layout.item_card_category, listContainer, false)
                    row.findViewById<TextView>(R.id.cardCategoryLabel).text = card.label
                    val usedText = row.findViewById<TextView>(R.id.cardCategoryUsed)
                    // Both the raw used count and its already formatted string are handed to
                    // formatUsedCount, whose result is what the row shows.
                    usedText.text = InventoryActivity.formatUsedCount(card.usedCount, getString(R.string.card_category_used_count, card.usedCount))
                    val healthyRow = row.findViewById<View>(R.id.cardCategoryHealthyRow)
                    val lowRow = row.findViewById<View>(R.id.cardCategoryLowStockRow)
                    val pill = row.findViewById<StatusPillView>(R.id.cardCategoryPill)
                    // DEPLETED swaps the healthy row for the low-stock row and leaves the count
                    // text unset. LOW and NORMAL keep the healthy row and write the unused count,
                    // differing only in pill text, tone and background.
                    when (stockLevel) {
                        StockLevel.DEPLETED -> {
                            healthyRow.visibility = View.GONE
                            lowRow.visibility = View.VISIBLE
                            pill.setPill(getString(R.string.status_out_of_stock), PillTone.WARNING)
                            row.setBackgroundResource(R.drawable.status_warning)
                        }
                        StockLevel.LOW -> {
                            healthyRow.visibility = View.VISIBLE
                            lowRow.visibility = View.GONE
                            row.findViewById<TextView>(R.id.cardCategoryLowCount).text = unused.toString()
                            pill.setPill(getString(R.string.status_low_stock), PillTone.WARNING)
                            row.setBackgroundResource(R.drawable.status_warning)
                        }
                        StockLevel.NORMAL -> {
                            healthyRow.visibility = View.VISIBLE
                            lowRow.visibility = View.GONE
                            row.findViewById<TextView>(R.id.cardCategoryLowCount).text = unused.toString()
                            pill.setPill(getString(R.string.status_in_stock), PillTone.OK)
                            row.setBackgroundResource(R.drawable.status_normal)
                        }
                    }
                    listContainer.addView(row)
                }
                is PlanSummaryItem, is PlanItem -> {
                    // The cast to PlanItem cannot fail here: the branch only matches these two
                    // types, and a PlanSummaryItem is already caught by the safe cast.
                    val planOut = (entry as? PlanSummaryItem)?.plan ?: (entry as PlanItem).plan
                    // A PlanItem carries no stock summary, so one is built from the plan id and
                    // its price message. Its counts and lowStock flag then come from that
                    // constructor's defaults, and those decide the stock level below.
                    val card =
                        (entry as? PlanSummaryItem)?.summary
                            ?: CardCategorySummary(
                                planOut.id,
                                planForm.buildPriceMessage(planOut).toString(),
                            )
                    // This PlansCard copy of the plan's fields is what the two print buttons
                    // receive, while the menu button gets planOut itself.
                    val plan =
                        PlansCard(
                            planOut.id,
                            planOut.priceHalalas,
                            planOut.durationSeconds,
                            planOut.dataBytes,
                            planOut.speedMbps,
                            planOut.status,
                        )
                    val unused = card.unusedCount
                    val stockLevel =
                        when {
                            // Same order as for category rows, applied to either the real summary
                            // or the one built above.
                            unused <= 0 -> StockLevel.DEPLETED
                            card.lowStock -> StockLevel.LOW
                            else -> StockLevel.NORMAL
                        }
                    // One card per plan: name, caps, speed and stock together,
                    // with the menu and print buttons on the card.
                    val row =
                        LayoutInflater.from(this)
                            .inflate(R.layout.item_plan_name_expiry_stock, listContainer, false)
                    // Plan name.
                    val planNamePrice = planForm.buildPriceMessage(planOut)
                    row.findViewById<TextView>(R.id.planCardName).text = planNamePrice
                    // Expiry: its own line (hidden when no time/data cap is set).
                    val capsRow = row.findViewById<View>(R.id.planCardCapsRow)
                    val expiryRow = row.findViewById<View>(R.id.planCardExpiryRow)
                    val dataRow = row.findViewById<View>(R.id.planCardDataRow)
                    val hasTime = planOut.durationSeconds != null
                    val hasData = planOut.dataBytes != null
                    // With both caps, time goes in the expiry line with a clock icon and data goes
                    // in the data line. With time only, the expiry line is used and the data line
                    // is hidden. With data only, the expiry line is reused with the limit string
                    // and data icon, and the data line is hidden. So a plan with only dataBytes
                    // set shows one line, with the data icon.
                    if (hasTime || hasData) {
                        capsRow.visibility = View.VISIBLE
                        if (hasTime && hasData) {
                            expiryRow.visibility = View.VISIBLE
                            row.findViewById<TextView>(R.id.planCardExpiringValue).text =
                                getString(R.string.plan_stats_expiring_value,
                                    PlanCapsFormatter.format(this, planOut.durationSeconds, null))
                            row.findViewById<android.widget.ImageView>(R.id.planCardExpiringIcon)
                                .setImageResource(R.drawable.ic_clock)
                            dataRow.visibility = View.VISIBLE
                            row.findViewById<TextView>(R.id.planCardLimitValue).text =
                                getString(R.string.plan_stats_limit_value,
                                    PlanCapsFormatter.format(this, null, planOut.dataBytes))
                            row.findViewById<android.widget.ImageView>(R.id.planCardLimitIcon)
                                .setImageResource(R.drawable.ic_data)
                        } else if (hasTime) {
                            expiryRow.visibility = View.VISIBLE
                            row.findViewById<TextView>(R.id.planCardExpiringValue).text =
                                getString(R.string.plan_stats_expiring_value,
                                    PlanCapsFormatter.format(this, planOut.durationSeconds, null))
                            row.findViewById<android.widget.ImageView>(R.id.planCardExpiringIcon)
                                .setImageResource(R.drawable.ic_clock)
                            dataRow.visibility = View.GONE
                        } else {
                            expiryRow.visibility = View.VISIBLE
                            row.findViewById<TextView>(R.id.planCardExpiringValue).text =
                                getString(R.string.plan_stats_limit_value,
                                    PlanCapsFormatter.format(this, null, planOut.dataBytes))
                            row.findViewById<android.widget.ImageView>(R.id.planCardExpiringIcon)
                                .setImageResource(R.drawable.ic_data)
                            dataRow.visibility = View.GONE
                        }
                    } else {
                        capsRow.visibility = View.GONE
                    }
                    // Speed limit.
                    row.findViewById<TextView>(R.id.planCardSpeedValue).text =
                        PlanSpeedFormatter.format(this, planOut.speedMbps)
                    // Stock: low and normal stock show the remaining count;
                    // depleted stock shows its own label instead. All keep the
                    // "Used: N" line.
                    val healthyRow = row.findViewById<View>(R.id.planCardHealthyRow)
                    val lowRow = row.findViewById<View>(R.id.planCardLowStockRow)
                    val pill = row.findViewById<StatusPillView>(R.id.planCardPill)
                    val used = row.findViewById<TextView>(R.id.planCardUsedText)
                    // Set before the switch because the used line stays in all three stock levels.
                    used.text = InventoryActivity.formatUsedCount(card.usedCount, getString(R.string.card_category_used_count, card.usedCount))
                    // Mirrors the category-row switch above but with this layout's view ids; a
                    // change to one branch usually needs the same change in the other.
                    when (stockLevel) {
                        StockLevel.DEPLETED -> {
                            healthyRow.visibility = View.GONE
                            lowRow.visibility = View.VISIBLE
                            pill.setPill(getString(R.string.status_out_of_stock), PillTone.WARNING)
                            row.setBackgroundResource(R.drawable.status_warning)
                        }
                        StockLevel.LOW -> {
                            healthyRow.visibility = View.VISIBLE
                            lowRow.visibility = View.GONE
                            row.findViewById<TextView>(R.id.planCardLowCountText).text = unused.toString()
                            pill.setPill(getString(R.string.status_low_stock), PillTone.WARNING)
                            row.setBackgroundResource(R.drawable.status_warning)
                        }
                        StockLevel.NORMAL -> {
                            healthyRow.visibility = View.VISIBLE
                            lowRow.visibility = View.GONE
                            row.findViewById<TextView>(R.id.planCardLowCountText).text = unused.toString()
                            pill.setPill(getString(R.string.status_in_stock), PillTone.OK)
                            row.setBackgroundResource(R.drawable.status_normal)
                        }
                    }
                    // Unlike the on-screen lines, which format time and data separately, the
                    // description passes both caps to a single PlanCapsFormatter call.
                    val hasExpiry = planOut.durationSeconds != null || planOut.dataBytes != null
                    val expirySummary =
                        PlanCapsFormatter.format(
                            this,
                            planOut.durationSeconds,
                            planOut.dataBytes,
                        )
                    // Speed is always shown, so the list announces name, speed, and optional expiry.
                    row.contentDescription =
                        if (hasExpiry) getString(R.string.plan_card_description_with_expiry, planNamePrice, PlanSpeedFormatter.format(this, planOut.speedMbps), expirySummary)
                        else getString(R.string.plan_card_description, planNamePrice, PlanSpeedFormatter.format(this, planOut.speedMbps))
                    // The two print buttons below share the PlansCard and differ only in their
                    // last argument, 0 or 1.
                    row.findViewById<Button>(R.id.planCardMore).setOnClickListener(RowClickListener(this, planOut, 6))
                    row.findViewById<Button>(R.id.planCardPrint).setOnClickListener(RowActionListener(this, plan, 0))
                    row.findViewById<Button>(R.id.planCardPrintSelect).setOnClickListener(RowActionListener(this, plan, 1))
                    listContainer.addView(row)
                }
            }
        }
    }

    // Count the depleted and the low categories and summarise them in one
    // line under the list; with neither, the line confirms stock is fine.
    cards.also { summaries ->
        if (summaries.isEmpty()) {
            // With no summaries at all, the line is hidden rather than reporting healthy stock.
            stockLive.visibility = View.GONE
        } else {
            // Counted over every loaded summary, not over the rows drawn, so summaries built for
            // PlanItem entries are not included. For example, unused counts 0, 2 and 9 with
            // lowStock false, true and false give outCount 1 and lowCount 1.
            val outCount = summaries.count { (if (it.unusedCount <= 0) StockLevel.DEPLETED else if (it.lowStock) StockLevel.LOW else StockLevel.NORMAL) == StockLevel.DEPLETED }
            val lowCount = summaries.count { (if (it.unusedCount <= 0) StockLevel.DEPLETED else if (it.lowStock) StockLevel.LOW else StockLevel.NORMAL) == StockLevel.LOW }
            // Both counts above zero pick the combined message, with the out count first and then
            // the low count. Otherwise whichever count is non-zero is used, and only zero for both
            // gives the healthy text.
            val text = when {
                outCount > 0 && lowCount > 0 -> getString(R.string.inventory_stock_attention, outCount, lowCount)
                outCount > 0 -> getString(R.string.inventory_stock_out_soon, outCount)
                lowCount > 0 -> getString(R.string.inventory_stock_low_soon, lowCount)
                else -> getString(R.string.inventory_stock_healthy)
            }
            ViewUtils.setLiveText(stockLive, text, false)
        }
    }

    // Archived plans: revealed on demand beneath the active list.
    if (!showArchived) {
        // Hiding does not clear archivedContainer; its old rows stay until the next refresh with
        // showArchived on.
        archivedHeading.visibility = View.GONE
        archivedContainer.visibility = View.GONE
    } else {
        archivedHeading.visibility = View.VISIBLE
        // Cleared on each refresh for the same reason as listContainer, so rows are not
        // duplicated.
        archivedContainer.removeAllViews()
        if (archivedPlans.isEmpty()) {
            archivedContainer.visibility = View.VISIBLE
            // Placeholder line shown when there are no archived plans.
            val emptyView =
                TextView(this).apply {
                    layoutParams = android.widget.LinearLayout.LayoutParams(
                        android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                        android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
                    )
                    setTextAppearance(R.style.TextAppearance_TenantHub_Label)
                    gravity = Gravity.CENTER
                    // Padding is vertical only, with the same xl spacing above and below.
                    setPadding(0, resources.getDimensionPixelSize(R.dimen.tenant_space_xl), 0, resources.getDimensionPixelSize(R.dimen.tenant_space_xl))
                    text = getString(R.string.archived_plans_empty)
                }
            archivedContainer.addView(emptyView)
        } else {
            // Visibility is set on every pass, which has the same effect as setting it once before
            // the loop.
            archivedPlans.forEach { planOut ->
                archivedContainer.visibility = View.VISIBLE
                // Same card as the active list, marked archived: actions and
                // stock rows are hidden and the pill is neutral.
                val row =
                    LayoutInflater.from(this)
                        .inflate(R.layout.item_plan_name_expiry_stock, archivedContainer, false)
                val planNamePrice = planForm.buildPriceMessage(planOut)
                row.findViewById<TextView>(R.id.planCardName).text = planNamePrice

                // Same caps layout as the active plan cards; keep the two in step when changing
                // either.
                val capsRow = row.findViewById<View>(R.id.planCardCapsRow)
                val expiryRow = row.findViewById<View>(R.id.planCardExpiryRow)
                val dataRow = row.findViewById<View>(R.id.planCardDataRow)
                val hasTime = planOut.durationSeconds != null
                val hasData = planOut.dataBytes != null
                if (hasTime || hasData) {
                    capsRow.visibility = View.VISIBLE
                    if (hasTime && hasData) {
                        expiryRow.visibility = View.VISIBLE
                        row.findViewById<TextView>(R.id.planCardExpiringValue).text =
                            getString(R.string.plan_stats_expiring_value, PlanCapsFormatter.format(this, planOut.durationSeconds, null))
                        row.findViewById<android.widget.ImageView>(R.id.planCardExpiringIcon).setImageResource(R.drawable.ic_clock)
                        dataRow.visibility = View.VISIBLE
                        row.findViewById<TextView>(R.id.planCardLimitValue).text =
                            getString(R.string.plan_stats_limit_value, PlanCapsFormatter.format(this, null, planOut.dataBytes))
                        row.findViewById<android.widget.ImageView>(R.id.planCardLimitIcon).setImageResource(R.drawable.ic_data)
                    } else if (hasTime) {
                        expiryRow.visibility = View.VISIBLE
                        row.findViewById<TextView>(R.id.planCardExpiringValue).text =
                            getString(R.string.plan_stats_expiring_value, PlanCapsFormatter.format(this, planOut.durationSeconds, null))
                        row.findViewById<android.widget.ImageView>(R.id.planCardExpiringIcon).setImageResource(R.drawable.ic_clock)
                        dataRow.visibility = View.GONE
                    } else {
                        expiryRow.visibility = View.VISIBLE
                        row.findViewById<TextView>(R.id.planCardExpiringValue).text =
                            getString(R.string.plan_stats_limit_value, PlanCapsFormatter.format(this, null, planOut.dataBytes))
                        row.findViewById<android.widget.ImageView>(R.id.planCardExpiringIcon).setImageResource(R.drawable.ic_data)
                        dataRow.visibility = View.GONE
                    }
                } else {
                    capsRow.visibility = View.GONE
                }
                // Archived cards format speed from string resources here rather than through
                // PlanSpeedFormatter. A null speed reads as unlimited.
                row.findViewById<TextView>(R.id.planCardSpeedValue).text =
                    planOut.speedMbps?.let { getString(R.string.plan_speed_presented, it) }
                        ?: getString(R.string.plan_speed_unlimited)

                // Archived plans cannot be printed or edited: hide the actions
                // and the stock rows.
                row.findViewById<View>(R.id.planCardPrint).visibility = View.GONE
                row.findViewById<View>(R.id.planCardPrintSelect).visibility = View.GONE
                row.findViewById<View>(R.id.planCardMore).visibility = View.GONE
                row.findViewById<View>(R.id.planCardHealthyRow).visibility = View.GONE
                row.findViewById<View>(R.id.planCardLowStockRow).visibility = View.GONE
                row.findViewById<View>(R.id.planCardUsedText).visibility = View.GONE
                row.findViewById<View>(R.id.planCardLowCountText).visibility = View.GONE
                val pill = row.findViewById<StatusPillView>(R.id.planCardPill)
                // No stock level is computed for archived plans, so every archived card gets the
                // same neutral disabled pill.
                pill.setPill(getString(R.string.status_disabled), PillTone.NEUTRAL)
                val hasExpiry = planOut.durationSeconds != null || planOut.dataBytes != null
                // Without caps the description falls back to the speed text.
                val expirySummary =
                    if (hasExpiry) PlanCapsFormatter.format(
                        this,
                        planOut.durationSeconds,
                        planOut.dataBytes,
                    )
                    else planOut.speedMbps?.let { getString(R.string.plan_speed_presented, it) }
                        ?: getString(R.string.plan_speed_unlimited)
                // Only the name and one summary go into this description. For example, a plan with
                // neither cap and a null speedMbps is announced with the unlimited speed string in
                // place of caps.
                row.contentDescription =
                    getString(R.string.archived_plan_card_description,
                        planNamePrice,
                        expirySummary,
                    )

                archivedContainer.addView(row)
            }
        }
    }
}
