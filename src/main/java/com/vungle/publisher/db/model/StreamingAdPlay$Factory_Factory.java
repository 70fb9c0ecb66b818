/*
 * Supplies StreamingAdPlay.Factory objects through Dagger's Factory interface, building each one
 * and running the stored members injector on it before handing it out.
 */
package com.vungle.publisher.db.model;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class StreamingAdPlay$Factory_Factory implements Factory<StreamingAdPlay.Factory> {
    private static final boolean assertionsDisabled;
    /**
     * Set once in the constructor and applied to every Factory that get builds.
     */
    private final MembersInjector<StreamingAdPlay.Factory> membersInjector;

    static {
        assertionsDisabled = true;
    }

    public StreamingAdPlay$Factory_Factory(MembersInjector<StreamingAdPlay.Factory> membersInjector) {
        if (!assertionsDisabled && membersInjector == null) {
            throw new AssertionError();
        }
        this.membersInjector = membersInjector;
    }

    @Override
    public StreamingAdPlay.Factory get() {
        // Nothing is cached, so two calls return two distinct, separately injected objects.
        return MembersInjectors.injectMembers(this.membersInjector, new StreamingAdPlay.Factory());
    }

    /**
     * Static entry point that just wraps the constructor.
     */
    public static Factory<StreamingAdPlay.Factory> create(MembersInjector<StreamingAdPlay.Factory> membersInjector) {
        return new StreamingAdPlay$Factory_Factory(membersInjector);
    }
}
