package com.jetbrains.ide.model.highlighterRegistration

// A text attribute key of the IDE, falling back to another key where it sets no attributes
class IdeaTextAttributesKey(externalName: String, val fallback: TextAttributesKeyModel?) : TextAttributesKeyModel(externalName)
