/*
 * Holds three strings (a login mode, a widget snippet and a terminal command) and converts them to
 * and from an object with the keys portal_login_mode, widget_snippet and terminal_command using
 * kotlinx.serialization. The nested serializer singleton owns the descriptor. Its deserialize
 * reads elements in whatever order the decoder yields them and records each one in a bit mask. It
 * then passes the mask to the mask-taking constructor, which rejects the object unless all three
 * were present. Serialize writes the three elements in descriptor order, and equals, hashCode and
 * toString cover all three fields.
 */
package com.pelmetia.tenant.core;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import util.HashHelper;

public final class PortalSetupResponse {
    public static final Companion Companion = new Companion();

    public final String portalLoginMode;
    public final String terminalCommand;
    public final String widgetSnippet;

    /**
     * Stateless singleton; the descriptor built in its static block fixes the element indices 0, 1
     * and 2 that both deserialize and serialize hard-code.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer _serializer = new $serializer();
            INSTANCE = _serializer;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.pelmetia.tenant.core.PortalSetupResponse", _serializer, 3);
            // Elements are numbered in the order they are added, so portal_login_mode is 0,
            // widget_snippet is 1 and terminal_command is 2. The false flag marks each as
            // required. Reordering these calls would shift the indices used below.
            pluginGeneratedSerialDescriptor.addElement("portal_login_mode", false);
            pluginGeneratedSerialDescriptor.addElement("widget_snippet", false);
            pluginGeneratedSerialDescriptor.addElement("terminal_command", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] childSerializers() {
            // One string serializer per element, listed in descriptor index order.
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public PortalSetupResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(desc);
            // Bit i of seen is set once element i has been read, so a complete object ends with
            // seen equal to 7.
            int seen = 0;
            boolean reading = true;
            String portalLoginMode = null;
            String widgetSnippet = null;
            String terminalCommand = null;
            while (reading) {
                // The decoder returns the next element index it finds, or -1 when the object is
                // exhausted. An index above 2 means the input has a field the descriptor lacks,
                // and it is rejected with UnknownFieldException rather than skipped.
                int index = composite.decodeElementIndex(desc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    portalLoginMode = composite.decodeStringElement(desc, 0);
                    seen |= 1;
                } else if (index == 1) {
                    widgetSnippet = composite.decodeStringElement(desc, 1);
                    seen |= 2;
                } else if (index == 2) {
                    terminalCommand = composite.decodeStringElement(desc, 2);
                    seen |= 4;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            composite.endStructure(desc);
            // Arguments follow the descriptor order (login mode, snippet, command), not the order
            // in which the fields are declared.
            return new PortalSetupResponse(seen, portalLoginMode, widgetSnippet, terminalCommand);
        }

        public void serialize(Encoder encoder, PortalSetupResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = getDescriptor();
            // All three elements are written on every call, since none of them has a default.
            CompositeEncoder composite = encoder.beginStructure(desc);
            composite.encodeStringElement(desc, 0, value.portalLoginMode);
            composite.encodeStringElement(desc, 1, value.widgetSnippet);
            composite.encodeStringElement(desc, 2, value.terminalCommand);
            composite.endStructure(desc);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (PortalSetupResponse) value);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public PortalSetupResponse(int seen, String portalLoginMode, String widgetSnippet, String terminalCommand) {
        // For example, if terminal_command was absent, seen is 3, and 3 & 7 leaves 3 rather than
        // 7, so a missing-field exception naming the absent element is thrown from the descriptor.
        if (7 != (seen & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.portalLoginMode = portalLoginMode;
        this.widgetSnippet = widgetSnippet;
        this.terminalCommand = terminalCommand;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PortalSetupResponse)) {
            return false;
        }
        PortalSetupResponse portalSetupResponse = (PortalSetupResponse) other;
        return Intrinsics.areEqual(this.portalLoginMode, portalSetupResponse.portalLoginMode) && Intrinsics.areEqual(this.widgetSnippet, portalSetupResponse.widgetSnippet) && Intrinsics.areEqual(this.terminalCommand, portalSetupResponse.terminalCommand);
    }

    @Override
    public int hashCode() {
        // Starts from the login mode's hash times 31 and folds in widgetSnippet through
        // HashHelper.mixString. It then adds the terminal command's hash, so the result depends on
        // the same three fields that equals compares.
        return this.terminalCommand.hashCode() + HashHelper.mixString(this.portalLoginMode.hashCode() * 31, 31, this.widgetSnippet);
    }

    @Override
    public String toString() {
        return "PortalSetupResponse(portalLoginMode=" + this.portalLoginMode + ", widgetSnippet=" + this.widgetSnippet + ", terminalCommand=" + this.terminalCommand + ")";
    }

    /**
     * Builds an instance directly in code; widgetSnippet and terminalCommand are checked for null
     * and the call throws at once if either is null.
     */
    public PortalSetupResponse(String portalLoginMode, String widgetSnippet, String terminalCommand) {
        Intrinsics.checkNotNullParameter(widgetSnippet, "widgetSnippet");
        Intrinsics.checkNotNullParameter(terminalCommand, "terminalCommand");
        this.portalLoginMode = portalLoginMode;
        this.widgetSnippet = widgetSnippet;
        this.terminalCommand = terminalCommand;
    }
}
