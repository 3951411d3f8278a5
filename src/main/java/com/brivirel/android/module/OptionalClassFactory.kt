/*
 * Builder that yields either a reflectively built implementation or a stub, depending on whether
 * every listed module exists. Set implementationClass, stubCreator and the dependencies before
 * calling create(). With no dependencies listed, the implementation path is always taken.
 */
package com.brivirel.android.module

import java.lang.reflect.Constructor

import logging.Logger

class OptionalClassFactory {

    private var implementationClass: String? = null
    private var stubCreator: StubCreator? = null
    private var dependsOnModule = listOf<Module>()

    fun create(): Any? = if (isModulesExist()) {
        createByReflection(implementationClass)
    } else {
        Logger.d("Using stub instead of %s", implementationClass)
        // Throws NullPointerException if stubCreator was never set.
        stubCreator!!.createStub()
    }

    fun dependsOnModule(module: Module) = dependsOnModules(listOf(module))

    fun dependsOnModules(dependsOnModule: List<Module>) = apply {
        this.dependsOnModule = dependsOnModule
    }

    fun implementationClass(implementationClass: String) = apply {
        this.implementationClass = implementationClass
    }

    fun stubCreator(stubCreator: StubCreator) = apply {
        this.stubCreator = stubCreator
    }

    private fun createByReflection(className: String?): Any? = try {
        // Takes the first declared constructor and calls it with no arguments, so that constructor
        // must take none; any failure, including a null class name, returns null rather than a
        // stub.
        val constructor: Constructor<*> = Class.forName(className!!).declaredConstructors[0]
        if (!constructor.isAccessible) {
            constructor.isAccessible = true
        }
        constructor.newInstance()
    } catch (e: Throwable) {
        null
    }

    private fun isModulesExist(): Boolean {
        dependsOnModule.forEach { module ->
            if (!ModuleChecker.isModuleExists(module)) {
                return false
            }
        }
        return true
    }

    fun interface StubCreator {

        fun createStub(): Any
    }
}
