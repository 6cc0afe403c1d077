/*
 * A Function1 used as a Json builder action: invoke turns on the skipping of unknown keys on the
 * given builder, whatever kind holds, and returns Unit as the Kotlin function type requires.
 */
package config;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.JsonBuilder;

/**
 * Builder actions for the Json instances; kind 11 is ApiClient's: keys the app does not know are
 * skipped, so a reply that grows a field still decodes.
 */
public final class JsonConfigurator implements Function1<JsonBuilder, Unit> {
    public final int kind;

    public JsonConfigurator(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(JsonBuilder builder) {
        builder.setIgnoreUnknownKeys(true);
        return Unit.INSTANCE;
    }
}
