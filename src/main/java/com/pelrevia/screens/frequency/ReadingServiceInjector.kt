/*
 * Supplies a ReadingService from Koin each time it is invoked. The lookup uses the owner's own
 * scope when the owner is a KoinScopeComponent, and the root scope otherwise. The stored qualifier
 * and parameters are passed along.
 */
package com.pelrevia.screens.frequency

import com.pelrevia.services.ReadingService
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [ReadingService] through the Koin context used by [KoinComponent].
 */
private class ReadingServiceInjector(
    private val owner: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> ReadingService {
    /**
     * If no matching definition exists, Koin's get throws instead of returning null.
     */
    override fun invoke(): ReadingService =
        when (owner) {
            is KoinScopeComponent -> owner.scope.get(qualifier = qualifier, parameters = parameters)
            else -> owner.getKoin().scopeRegistry.rootScope.get(
                qualifier = qualifier,
                parameters = parameters,
            )
        }
}
