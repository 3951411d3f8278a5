/*
 * Names the system that assigned an experiment: the fixed Houston source, or a custom one that
 * defaults to "custom".
 */
package com.brivirel.bigfoot.model.events

sealed class ExperimentSource(val name: String) {
  object Houston : ExperimentSource("houston")

  class Custom(system: String = "custom") : ExperimentSource(system)
}
