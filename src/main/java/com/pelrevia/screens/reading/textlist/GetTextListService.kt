package com.pelrevia.screens.reading.textlist

import com.pelrevia.services.TextListService
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Finds the [TextListService] with the given [qualifier] and [parameters],
 * from the component's own scope if it has one, otherwise from the root scope.
 * @see KoinComponent.inject
 *
 */
internal fun KoinComponent.getTextListService(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
) =
    if (this is KoinScopeComponent)
        /**
         * A scoped component resolves from its own scope, and any other component uses the root
         * scope. Koin throws if no definition matches.
         */
        this.scope.get<TextListService>(
            qualifier,
            parameters
        )
    else
        this.getKoin().scopeRegistry.rootScope.get<TextListService>(
            qualifier, parameters
        )
