// Stand-in for the rd library's IAbstractDeclaration: the companion of an abstract model, naming the type a polymorphic read returns.
package com.jetbrains.rd.framework

interface IAbstractDeclaration<T>
