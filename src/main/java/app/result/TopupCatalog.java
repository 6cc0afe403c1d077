/*
 * Wraps the TopupCatalogOut as an ApiResult in one final field, fixed at construction.
 */
package app.result;

import com.pelmetia.tenant.core.TopupCatalogOut;

/**
 * The top-up catalog, ResponseMapper kind 25.
 */
public final class TopupCatalog extends ApiResult {
    public final TopupCatalogOut catalog;

    public TopupCatalog(TopupCatalogOut catalog) {
        this.catalog = catalog;
    }
}
