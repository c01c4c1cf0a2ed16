package com.pelrevia.screens.reading.textlist

import com.pelrevia.services.ReadingService
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Finds the [ReadingService] with the given [qualifier] and [parameters],
 * from the component's own scope if it has one, otherwise from the root scope.
 * @see KoinComponent.inject
 *
 */
internal fun KoinComponent.getReadingService(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
) =
    if (this is KoinScopeComponent)
        /**
         * Resolution uses the component's scope when it has one, otherwise the root scope. Koin
         * throws when no matching definition exists.
         */
        this.scope.get<ReadingService>(
            qualifier,
            parameters
        )
    else
        this.getKoin().scopeRegistry.rootScope.get<ReadingService>(
            qualifier, parameters
        )
