package com.quadaro.shared.model

/**
 * Model for adding a new PersonalChecklistItem.
 */
class AddPersonalChecklistItem: PersonalChecklistItem()
