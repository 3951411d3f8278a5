package melvono;

import fg.d_2;

/**
 * Each call takes a continuation and returns Object rather than the entity.
 */
public interface MelvoNoDao {
    Object findByEventIdentifier(String actionName, d_2 continuation);

    Object insert2(CountedAction countedAction, d_2 continuation);
}
