/*
 * Provides the factory's stub hook: each createStub call returns a new Stub, typed as Object for
 * the factory.
 */
package com.brivirel.android;

import com.brivirel.android.module.OptionalClassFactory;

/**
 * Supplies the no-op {@link Stub} when the analytics module that implements
 * {@link PlatformsAdjustSupport} is absent.
 */
class PlatformsAdjustSupportStubCreator implements OptionalClassFactory.StubCreator {

    @Override
    public Object createStub() {
        return new Stub();
    }
}
