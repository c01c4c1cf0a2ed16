/*
 * Fetches a StatsService from Koin on every invocation, so callers can keep a plain function
 * instead of the service itself.
 */
package com.pelrevia.screens.stats.wordsGraphs

import com.pelrevia.services.StatsService

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class StatsServiceGetter (
    private val owner: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
):()->StatsService{
    override fun invoke(): StatsService {
        // Components with their own scope resolve from it; all others use the root scope of their
        // Koin instance.
        if (owner is KoinScopeComponent) {
            return owner.scope.get<StatsService>(qualifier, parameters)
        } else {
            return owner.getKoin().scopeRegistry.rootScope.get<StatsService>(qualifier, parameters)
        }
    }
}
