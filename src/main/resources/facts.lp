% Fixed facts that the modules' rules read.
% leq(X,V): V is a two-valued value that X allows.
leq(0,0). leq(1,1). leq(u,0). leq(u,1).
% leq2(X,Y,V): the value V of a parent in the reduct, for candidate value X and counter-model value Y.
leq2(0,0,0). leq2(1,1,1). leq2(1,0,0). leq2(1,0,1).
% lne(E,Y,X): Y is at most X, and E is 1 where they differ.
lne(0,0,0). lne(0,1,1). lne(1,0,1).
% prop(P,Y,V1,V2): P is 1 exactly when Y is 1 or V1 or V2 is 0.
prop(1,1,0,0). prop(1,1,0,1). prop(1,1,1,0). prop(1,1,1,1).
prop(1,0,0,0). prop(1,0,0,1). prop(1,0,1,0). prop(0,0,1,1).
#show ass/2.
