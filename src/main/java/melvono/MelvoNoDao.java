package melvono;

import kotlin.coroutines.Continuation;

/**
 * Each call takes a continuation and returns Object rather than the entity.
 */
public interface MelvoNoDao {
    Object findByEventIdentifier(String actionName, Continuation continuation);

    Object insert2(CountedAction countedAction, Continuation continuation);
}
